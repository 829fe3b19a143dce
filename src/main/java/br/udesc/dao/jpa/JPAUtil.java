package br.udesc.dao.jpa;

import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.criteria.CriteriaQuery;

/**
 * Acesso unico ao JPA pela unidade de persistencia "UdescPU", declarada no
 * META-INF/persistence.xml da aplicacao. Cada operacao usa e fecha o seu
 * proprio EntityManager.
 */
public class JPAUtil {

    /**
     * Created on first use and shared; getInstance is synchronized so only one factory is built.
     */
    private static JPAUtil instance;
    private final EntityManagerFactory emf;

    private JPAUtil() {
        emf = Persistence.createEntityManagerFactory("UdescPU");
    }

    /**
     * Obtem a instancia unica, criada no primeiro uso
     * @return retorna a instancia
     * @throws Exception erro ao criar a unidade de persistencia
     */
    public static synchronized JPAUtil getInstance() throws Exception {
        if (instance == null) {
            instance = new JPAUtil();
        }
        return instance;
    }

    /**
     * Returns null when no row has that id; the entity comes back detached.
     */
    public <T> T ler(Class<T> classe, long id) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.find(classe, id);
        } finally {
            em.close();
        }
    }

    public <T> List<T> listarTodos(Class<T> classe) {
        EntityManager em = emf.createEntityManager();
        try {
            CriteriaQuery<T> q = em.getCriteriaBuilder().createQuery(classe);
            return em.createQuery(q.select(q.from(classe))).getResultList();
        } finally {
            em.close();
        }
    }

    public void incluir(Object obj) {
        // With a generated id, persist fills in obj's id, which callers read afterwards.
        executar(em -> em.persist(obj));
    }

    public void alterar(Object obj) {
        // merge copies obj's state onto a managed copy; obj itself stays detached.
        executar(em -> em.merge(obj));
    }

    public void excluir(Object obj) {
        // remove only accepts managed entities, so the detached obj is merged first.
        executar(em -> em.remove(em.merge(obj)));
    }

    /**
     * Executa a escrita numa transacao; uma falha no commit lanca
     * RollbackException
     * @param escrita operacao sobre o EntityManager
     */
    private void executar(Consumer<EntityManager> escrita) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            escrita.accept(em);
            em.getTransaction().commit();
        } finally {
            // Reached when the write or commit throws with the transaction open; rollback keeps
            // the failed write out.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }
}
