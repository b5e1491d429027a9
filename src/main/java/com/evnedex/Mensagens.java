/*
 * Supplies one static array of long Portuguese quotation texts that other code in the same package
 * reads by index; no method here picks, formats or changes an entry. The array is built when the
 * class is first initialized, which happens on the first read of the field, and after that the
 * same array object is shared by every reader. No instances are ever made, so all access goes
 * through the class name. Each entry is complete display text with its own line breaks and closing
 * attribution, so a reader can show it as it is, without adding separators.
 */
package com.evnedex;

/**
 * This class holds one fixed, package-private list of message texts for other classes in
 * com.evnedex to read. It is final, and its only constructor is private.
 */
final class Mensagens {

  /**
   * Readers index from zero, so a chosen index i must satisfy 0 <= i < MENSAGENS_LIST.length; with
   * a length of n, i = n throws ArrayIndexOutOfBoundsException. The final modifier fixes only the
   * reference, so assigning MENSAGENS_LIST[0] from any class in the package changes what every
   * later reader sees. Each entry opens with a line break and ends with a blank line and the same
   * attribution line. Accented letters appear both as single code points such as U+00E1 and as a
   * base letter plus a combining mark such as U+0301, so texts that look equal can differ under
   * equals or length unless they are normalized with java.text.Normalizer.
   */
  static final String[] MENSAGENS_LIST = {

      "\n  Desejo unir-Me as almas humanas a Minha delícia é unir-me com elas. Fica sabendo, Minha filha, [que] quando venho pela Santa Comunhão ao coração do homem, tenho nas mãos toda espécie de graças e desejo entregá-las às almas, mas elas não Me dão atenção deixam-Me sozinho, e se ocupam com outras coisas. Oh! quão triste fico por não reconhecerem o amor! Procedem Comigo como com alguma coisa morta. (Diário, 1385)\n \n Diário de Santa Faustina",

      "\n  Jesus, Vós me dais a conhecer e compreender em que consiste a grandeza da alma: não em grandes ações, mas em um grande amor. O amor tem valor e ele dá grandeza aos nossos atos. Embora as nossas ações sejam banais e vulgares por si mesmas, pelo amor tornam-se importantes e poderosas diante de Deus (Diário, 889).\n \n Diário de Santa Faustina",

      "\n  Meu Jesus, como estes homens falam tão pouco de Vós. Falam de tudo, menos de Vós, Jesus. E, quando falam pouco, com certeza nem pensam falam do mundo todo, mas a respeito de Vós, Criador, calam-se. Fico triste, Jesus, ao ver essa grande indiferença e ingratidão das criaturas. Ó meu Jesus, desejo amar-Vos por eles e desagravar-Vos com meu amor. (Diário, 804)  \n \n Diário de Santa Faustina",

      "\n  Minha filha, olha para o abismo da minha Misericórdia e dá a esta misericórdia louvor e glória. Faze-o da seguinte maneira: reúne todos os pecadores e mergulha-os no abismo da Minha misericórdia. Minha filha, quero entregar-Me às almas, desejo as almas. Na Minha festa, na festa da Misericórdia, percorrerás o mundo inteiro e trarás as almas que desfalecem à fonte de Minha misericórdia. Eu as curarei e fortalecerei. (Diário, 206)   \n \n Diário de Santa Faustina",

      "\n  Hoje estou enviando-te a toda a humanidade com a Minha miserico\u0301rdia. Na\u0303o quero castigar a sofrida humanidade, mas desejo cura\u0301-la estreitando-a ao Meu misericordioso Corac\u0327a\u0303o (...) Antes do dia da justic\u0327a estou enviando o dia da Miserico\u0301rdia (Dia\u0301rio, 1588). \n \n Diário de Santa Faustina",

      "\n  Fica tranquila, Minha filha estás vendo que não estás sozinha. O Meu Coração vela por ti. (Diário, 799)  \n \n Diário de Santa Faustina",

      "\n  Minha filha, o sofrimento sera\u0301 para ti um sinal de que estou contigo (Dia\u0301rio, 699)  \n \n Diário de Santa Faustina",

      "\n  No coração puro e humilde reside Deus, que é a própria Luz, e todos os sofrimentos  e adversidades existem para que se manifeste a santidade da alma (Diário, 573). \n \n Diário de Santa Faustina",

      "\n  Abri o Meu Coração como fonte viva de misericórdia que dela tirem vida todas as almas, que se aproximem desse mar de misericórdia com grande confiança. Os pecadores alcançarão justificação, e os justos serão confirmados no bem   \n \n Diário de Santa Faustina",

      "\n  Eu te indico três maneiras de praticar a misericórdia para com o próximo: a primeira é a ação, a segunda a palavra e a terceira a oração. Nesses três graus repousa a plenitude da misericórdia, pois constituem uma prova irrefutável de amor por Mim. (Diário, 742)  \n \n Diário de Santa Faustina",

      "\n  Não temas, pois não te deixarei sozinha. Faz por esta causa o que puderes, Eu farei tudo o que não conseguires. Tu sabe o que está em teu poder, então realiza-o. (Diário, 881)  \n \n Diário de Santa Faustina",

      "\n  Anota, Minha filha, estas palavras: Todas as almas que louvarem a Minha misericórdia e divulgarem a sua veneração, estimulando outras almas à confiança na Minha misericórdia, essas almas na hora da morte não sentirão pavor. A Minha misericórdia as defenderá nesse combate final... (Diário, 1540)\n \n Diário de Santa Faustina",

      "\n  Minha filha, também Eu por teu amor desci do Céu, por ti vivi, por ti morri e pra ti criei o Céu. (Diário, 853)\n \n Diário de Santa Faustina",

      "\n  O demônio vence apenas os orgulhosos e medrosos, porque os humildes são fortes. Nada perturbará nem intimidará uma alma humilde. O amor não se deixa aprisionar, é livre como um rei e é ele que atinge Deus. - Santa Faustina (Diário, 450)\n \n Diário de Santa Faustina",

      "\n  Uma hora de reflexão sobre a Minha dolorosa Paixão tem maior mérito do que um ano inteiro de flagelação até o sangue a reflexão sobre as Minhas dolorosas Chagas é muito proveitosa para ti, e a Mim causa-Me grande alegria. (Diário, 369)\n \n Diário de Santa Faustina",

      "\n  Reclina a tua cabeça no Meu ombro, descansa e fortalece-te. Eu sempre estou contigo. (Diário 498)\n \n Diário de Santa Faustina",

      "\n  Minha filha, que o teu coração se encha de alegria. Eu, o Senhor, estou contigo. Nada temas, estás no Meu Coração.(Diário, 1133)\n \n Diário de Santa Faustina",

      "\n  Minha filha, dizem-Me que tens muita simplicidade, então porque não Me falas de tudo que se relaciona contigo mesmo dos mínimos detalhes? Fala-Me de tudo deves saber que Me causarás grande alegria com isso.(Diário, 921)\n \n Diário de Santa Faustina",

      "\n  A tua alma adquire uma beleza singular quando medita sobre a Minha Paixão (Diário, 1657)\n \n Diário de Santa Faustina",

      "\n  Tenho sede. Estou sedento pela salvação das almas. Ajuda-me a salvar as almas. Une teus sofrimentos à Minha Paixão e oferece-os ao Pai Celestial pelos pecadores. (Diário, 1032)\n \n Diário de Santa Faustina",

      "\n  Não tenhas medo do que virá sobre ti. Não te deixarei sofrer acima das tuas forças. Conheces o poder da Minha graça, que isso seja suficiente. (Diário, 1491)\n \n Diário de Santa Faustina",

      "\n  Nada temas, Eu estou contigo. Estes assuntos estão em Minhas mãos e Eu os resolverei de acordo com a Minha misericórdia e nada pode se opor à Minha vontade. (Diário, 573)\n \n Diário de Santa Faustina",

      "\n  Às três horas da tarde implora à Minha Misericórdia, especialmente pelos pecadores, e, ao menos por um breve tempo, reflete sobre a Minha Paixão. Esta é a hora de grande Misericórdia para o mundo inteiro. Nessa hora nada negarei à alma que Me pedir em nome da Minha Paixão. Procura rezar nessa hora a Via-Sacra, na medida em que te permitirem os teus deveres.\n \n Diário de Santa Faustina",

      "\n  Sim, quando \u00e9s obediente, retiro-te a tua fraqueza e, em compensa\u00e7\u00e3o, dou-te a Minha for\u00e7a. Fico muito admirado que as almas n\u00e3o queiram fazer essa troca Comigo. (Di\u00e1rio, 381)\n \n Diário de Santa Faustina",

      "\n  S\u00e3o poucas as almas que contemplam com verdadeiro afeto a Minha Paix\u00e3o. Concedo as gra\u00e7as mais abundantes \u00e0s almas que meditam piedosamente sobre a Minha Paix\u00e3o.(Di\u00e1rio, 737)\n \n Diário de Santa Faustina",

      "\n  Ora\u00e7\u00e3o - \u00c9 pela ora\u00e7\u00e3o que a alma se prepara para todo tipo de combate. Em qualquer qualquer estado que se encontre a alma deve rezar (Di\u00e1rio, 146)\n \n Diário de Santa Faustina",

      "\n  Existem almas pelas quais nada posso fazer. S\u00e3o as almas que observam incessantemente os outros e n\u00e3o sabem o que se passam no seu pr\u00f3prio interior. Falam incessantemente dos outros, at\u00e9 na hora do sil\u00eancio estrito, que \u00e9 destinado ao di\u00e1logo Comigo. Pobres almas, n\u00e3o ouvem as Minhas palavras, seu interior permanece vazio, n\u00e3o Me procuram no interior do seu pr\u00f3prio cora\u00e7\u00e3o, mas na tagarelice, onde nunca estou. (Di\u00e1rio, 1717)\n \n Diário de Santa Faustina",

      "\n  Quanto mais a alma confiar, tanto mais receber\u00e1. Alegro-Me por pedirem muito, porque o Meu desejo \u00e9 dar muito, muito mesmo. Fico triste, entretanto, quando as almas pedem pouco, quando estreitam os seus cora\u00e7\u00f5es. (Di\u00e1rio, 1578)\n \n Diário de Santa Faustina",

      "\n  Minha filha, nas semanas em que n\u00e3o Me viste nem sentiste a Minha presen\u00e7a, estive unido contigo mais profundamente que nos momentos de enlevo. E a fidelidade e o perfume da tua ora\u00e7\u00e3o chegaram at\u00e9 Mim. (Di\u00e1rio, 1246)\n \n Diário de Santa Faustina",

      "\n  O orgulho mant\u00e9m a alma nas trevas. Ela n\u00e3o sabe e n\u00e3o quer penetrar devidamente no fundo da sua mis\u00e9ria esconde-se atr\u00e1s de uma m\u00e1scara evitando tudo que a possa curar.(Di\u00e1rio, 113)\n \n Diário de Santa Faustina",

      "\n  Faz apenas o que puderes. Eu sempre conciliarei as circunst\u00e2ncias de tal maneira que cumprir\u00e1s com facilidade o que estou te pedindo... (Di\u00e1rio, 1693)\n \n Diário de Santa Faustina",

      "\n  Abri o Meu Cora\u00e7\u00e3o como fonte viva de miseric\u00f3rdia que dela tirem vida todas as almas, que se aproximem desse mar de miseric\u00f3rdia com grande confian\u00e7a. Os pecadores alcan\u00e7ar\u00e3o justifica\u00e7\u00e3o, e os justos ser\u00e3o confirmados no bem(Di\u00e1rio, 1520) \n \n Diário de Santa Faustina",

      "\n  Ofere\u00e7o aos homens um vaso, com o qual devem vir buscar gra\u00e7as na fonte da miseric\u00f3rdia. Esse vaso \u00e9 a imagem com a inscri\u00e7\u00e3o: Jesus, eu confio em V\u00f3s (Di\u00e1rio, 327) \n \n Diário de Santa Faustina",

      "\n  Ainda que a alma esteja em decomposi\u00e7\u00e3o como um cad\u00e1ver e ainda que humanamente j\u00e1 n\u00e3o haja possibilidade de restaura\u00e7\u00e3o, e tudo j\u00e1 esteja perdido, Deus n\u00e3o v\u00ea as coisas dessa maneira. O milagre da miseric\u00f3rdia de Deus far\u00e1 ressurgir aquela alma para uma vida plena (Di\u00e1rio, 1448) \n \n Diário de Santa Faustina",

      "\n  Recita, sem cessar, este Ter\u00e7o que te ensinei. Todo aquele que o recitar alcan\u00e7ar\u00e1 grande miseric\u00f3rdia na hora da sua morte. Os sacerdotes o recomendar\u00e3o aos pecadores como a \u00faltima t\u00e1bua de salva\u00e7\u00e3o. Ainda que o pecador seja o mais endurecido, se recitar este Ter\u00e7o uma s\u00f3 vez, alcan\u00e7ar\u00e1 a gra\u00e7a da Minha infinita miseric\u00f3rdia(Di\u00e1rio, 687) \n \n Diário de Santa Faustina",

      "\n  Pela recita\u00e7\u00e3o deste Ter\u00e7o agrada-Me dar tudo o que Me pe\u00e7am. Quando os pecadores empedernidos o recitarem, encherei de paz as suas almas, e a hora da morte deles ser\u00e1 feliz. Escreve isto para as almas atribuladas: Quando a alma vir e reconhecer a gravidade dos seus pecados, quando se abrir diante dos seus olhos todo o abismo da mis\u00e9ria em que mergulhou, que n\u00e3o se desespere, mas antes se lance com confian\u00e7a nos bra\u00e7os da Minha miseric\u00f3rdia, como uma crian\u00e7a no abra\u00e7o da sua querida m\u00e3e. Essas almas t\u00eam prioridade no Meu Cora\u00e7\u00e3o compassivo, elas t\u00eam primazia \u00e0 Minha miseric\u00f3rdia. Diz que nenhuma alma que tenha invocado a Minha miseric\u00f3rdia se decepcionou ou experimentou vexame. Tenho predile\u00e7\u00e3o especial pela alma que confiou na Minha bondade. \u201cEscreve que, quando recitarem esse Ter\u00e7o junto aos agonizantes, Eu Me colocarei entre o Pai e a alma agonizante n\u00e3o como justo Juiz, mas como Salvador misericordioso (Di\u00e1rio, 1541). \n \n Diário de Santa Faustina",

      "\n  Defendo toda alma que recitar esse ter\u00e7o na hora da morte, como se fosse a Minha pr\u00f3pria gl\u00f3ria, ou quando outros o recitarem junto a um agonizante, eles conseguem a mesma indulg\u00eancia. Quando recitam esse ter\u00e7o junto a um agonizante, aplaca-se a ira de Deus, a miseric\u00f3rdia insond\u00e1vel envolve a alma... (Di\u00e1rio, 811) \n \n Diário de Santa Faustina",

      "\n  ...\u00e0s tr\u00eas horas da tarde, implora \u00e0 Minha miseric\u00f3rdia especialmente pelos pecadores e, ao menos por um breve tempo, reflete sobre a Minha Paix\u00e3o, especialmente sobre o abandono em que Me encontrei no momento da agonia. Esta \u00e9 a Hora de grande miseric\u00f3rdia para o Mundo inteiro. Permitirei que penetres na Minha tristeza mortal. Nessa hora nada negarei \u00e0 alma que Me pedir pela Minha Paix\u00e3o... (Di\u00e1rio, 1320) \n \n Diário de Santa Faustina",

      "\n  \u201c...faz o que est\u00e1 ao teu alcance pela divulga\u00e7\u00e3o do culto da Minha miseric\u00f3rdia. Eu completarei o que n\u00e3o conseguires. Diz \u00e0 Humanidade sofredora que se aconchegue no Meu misericordioso Cora\u00e7\u00e3o, e Eu a encherei de paz. (...) Quando uma alma se aproxima de Mim com confian\u00e7a, encho-a com tantas gra\u00e7as, que ela n\u00e3o pode encerr\u00e1-las todas em si mesma e as irradia para as outras almas. As almas que divulgam o culto da Minha miseric\u00f3rdia, Eu as defendo por toda a vida como uma terna m\u00e3e defende seu filhinho... (Di\u00e1rio, 1074-1075)\n \n Diário de Santa Faustina",

      "\n  Diz aos pecadores que ningu\u00e9m escapar\u00e1 ao Meu bra\u00e7o. Se fogem do Meu misericordioso Cora\u00e7\u00e3o, h\u00e3o-de cair nas m\u00e3os da Minha justi\u00e7a. Diz aos pecadores que sempre espero por eles, presto aten\u00e7\u00e3o ao pulsar dos cora\u00e7\u00f5es deles, para ver quando batem por Mim. Escreve que falo a eles pelos remorsos da consci\u00eancia, pelos malogros e sofrimentos, pelas tempestades e raios; falo pela voz da Igreja e, se menosprezarem todas as Minhas gra\u00e7as, come\u00e7arei a Me zangar com eles, deixando-os a si mesmos, e dou-lhes o que desejam (Di\u00e1rio, 1728) \n \n Diário de Santa Faustina",

      "\n  ... necessito de sacrif\u00edcio repleto de amor, porque apenas este tem valor diante de Mim. Grandes s\u00e3o as d\u00edvidas contra\u00eddas pelo Mundo diante de Mim. Podem pag\u00e1-las as almas puras, pelo seu sacrif\u00edcio, praticando a miseric\u00f3rdia em esp\u00edrito (Di\u00e1rio, 1316).\n \n Diário de Santa Faustina",

      "\n  ... mas escreve-o para muitas almas que \u00e0s vezes se preocupam por n\u00e3o possu\u00edrem bens materiais, para com elas praticar a miseric\u00f3rdia. No entanto, tem um m\u00e9rito muito maior a miseric\u00f3rdia do esp\u00edrito, para a qual n\u00e3o \u00e9 preciso ter autoriza\u00e7\u00e3o nem armaz\u00e9m e que \u00e9 acess\u00edvel a todos. Se a alma n\u00e3o praticar a miseric\u00f3rdia de um ou outro modo, n\u00e3o alcan\u00e7ar\u00e1 a Minha miseric\u00f3rdia no dia do Ju\u00edzo. Oh! se as almas soubessem armazenar os tesouros eternos, n\u00e3o seriam julgadas, antecipando o Meu julgamento com obras de miseric\u00f3rdia (Di\u00e1rio, 1317). \n \n Diário de Santa Faustina",

      "\n  As almas eleitas s\u00e3o como luzes em Minhas m\u00e3os, luzes que lan\u00e7o na escurid\u00e3o do mundo e o ilumino. Como as estrelas iluminam a noite, assim as almas eleitas iluminam a Terra, e quanto mais perfeita \u00e9 a alma, tanto mais luz lan\u00e7a em torno de si e alcan\u00e7a mais longe. Pode ser oculta e desconhecida at\u00e9 pelos mais pr\u00f3ximos, por\u00e9m a sua santidade reflete-se nas almas at\u00e9 nos mais distantes confins do mundo (Di\u00e1rio, 1601). \n \n Diário de Santa Faustina",

      "\n  Minha filha, faz o prop\u00f3sito de nunca te apoiares nas pessoas. Conseguir\u00e1s muita coisa se te submeteres inteiramente \u00e0 Minha vontade e disseres: \"Fa\u00e7a-se em mim n\u00e3o como eu quero, mas segundo \u00e0 Vossa vontade, \u00f3 Deus\". Deves saber que essas palavras pronunciadas da profundeza do cora\u00e7\u00e3o, nesse mesmo instante elevam a alma ao auge da santidade. Por uma alma assim tenho especial predile\u00e7\u00e3o (Di\u00e1rio, 1487) \n \n Diário de Santa Faustina",

      "\n  Ah! Como Me d\u00f3i que as almas se unam t\u00e3o pouco Comigo na Santa Comunh\u00e3o! Espero pelas almas e elas se mostram indiferentes. Amo-as t\u00e3o afetuosa e sinceramente, e elas n\u00e3o confiam em Mim. Quero cobri-las de gra\u00e7as e elas n\u00e3o querem aceit\u00e1-las. Procedem Comigo como [com] alguma coisa inanimada e, no entanto, tenho o Cora\u00e7\u00e3o cheio de amor e miseric\u00f3rdia. (Di\u00e1rio, 1447) \n \n Diário de Santa Faustina",

      "\n  Filha, quando te aproximas da Santa Confiss\u00e3o, dessa fonte da Minha miseric\u00f3rdia, sempre desce na tua alma o Meu Sangue e a \u00c1gua que sa\u00edram do Meu Cora\u00e7\u00e3o e enobrecem a tua alma. Cada vez que te aproximares da Santa Confiss\u00e3o, mergulha toda na Minha miseric\u00f3rdia com grande confian\u00e7a, para que Ela possa derramar na tua alma a abund\u00e2ncia da minha gra\u00e7a (...) Deves saber que sou Eu mesmo quem espera por ti no confession\u00e1rio; oculto-Me no sacerdote, mas Eu mesmo atuo na alma. (Di\u00e1rio, 1602)\n \n Diário de Santa Faustina",

      "\n  Minha miseric\u00f3rdia \u00e9 maior que as tuas mis\u00e9rias e as do mundo inteiro. Quem pode medir a extens\u00e3o da Minha bondade? Por ti desci do C\u00e9u \u00e0 Terra, por ti permiti que Me pregasse na cruz, por ti permiti que fosse aberto o Meu Sacrat\u00edssimo Cora\u00e7\u00e3o e, assim, abri para ti uma fonte de miseric\u00f3rdia. Vem haurir gra\u00e7as dessa fonte com recipiente da confian\u00e7a. (Di\u00e1rio, 1485) \n \n Diário de Santa Faustina",

      "\n  Coloquem a esperanc\u0327a na Minha miserico\u0301rdia os maiores pecadores. Eles te\u0302m mais direito do que outros a\u0300 confianc\u0327a no abismo da Minha miserico\u0301rdia. (...) A estas almas concedo grac\u0327as que excedem os seus pedidos. (Dia\u0301rio, 1146)\n \n Diário de Santa Faustina",

      "\n  Durante a Hora Santa, que procurei rezar, vi Jesus sofrendo. Ele me disse estas palavras: - Minha filha, n\u00e3o d\u00eas tanta aten\u00e7\u00e3o ao instrumento da gra\u00e7a, mas a pr\u00f3pria gra\u00e7a que te concedo, porque o instrumento nem sempre te agrada, a\u00ed tamb\u00e9m as gra\u00e7as falham. Quero prevenir-te quanto a isso e desejo que nunca d\u00eas aten\u00e7\u00e3o ao instrumento com que te envio a Minha gra\u00e7a. Que toda a aten\u00e7\u00e3o da tua alma se concentre no cuidado de responder o mais fielmente poss\u00edvel \u00e0 Minha gra\u00e7a. (Di\u00e1rio, 1599)\n \n Diário de Santa Faustina",

      "\n  Minha filha, n\u00e3o tenhas medo. Estou sempre contigo, embora te possa parecer que Eu n\u00e3o esteja; a tua abnega\u00e7\u00e3o faz-Me descer do alto Trono, e unir-Me intimamente contigo. (Di\u00e1rio, 1109)\n \n Diário de Santa Faustina",

      "\n  O Meu Cora\u00e7\u00e3o sofre - disse Jesus - porque at\u00e9 as almas eleitas n\u00e3o compreendem como \u00e9 grande a Minha miseric\u00f3rdia. A conviv\u00eancia delas est\u00e1 imbu\u00edda de uma certa desconfian\u00e7a. Oh! como isso fere Meu Cora\u00e7\u00e3o! Lembrei-vos da Minha Paix\u00e3o e, se n\u00e3o credes nas Minhas palavras, credes ao menos nas Minhas Chagas. (Di\u00e1rio, 379) \n \n Diário de Santa Faustina",

      "\n  Quando a alma se aprofunda no abismo da sua mis\u00e9ria, Deus utiliza Sua onipot\u00eancia para enaltec\u00ea-la. Se existe na Terra uma alma verdadeiramente feliz, \u00e9 apenas a alma verdadeiramente humilde. De in\u00edcio, sofre muito com isso o amor pr\u00f3prio, mas Deus, ap\u00f3s o corajoso combate, concede \u00e0 alma muitas luzes, pelas quais ela conhece como tudo \u00e9 desprez\u00edvel e cheio de ilus\u00e3o (Di\u00e1rio, 593). \n \n Diário de Santa Faustina",

      "\n  Vi no ch\u00e3o um inseto e pensei: como apareceu ele aqui no inverno? Ent\u00e3o ouvi na alma estas palavras: - Est\u00e1s vendo, Eu penso nele e o sustento, e o que \u00e9 ele em compara\u00e7\u00e3o contigo? Por que tua alma se atemorizou por um instante? Pedi perd\u00e3o ao Senhor por esse momento. Jesus quer que eu seja uma crian\u00e7a, que deixe a Ele todos os cuidados e submeta-me cegamente \u00e0 Sua vontade. Ele se encarregou de tudo. (Di\u00e1rio, 922)\n \n Diário de Santa Faustina",

      "\n  Meu Cora\u00e7\u00e3o est\u00e1 repleto de grande miseric\u00f3rdia para com as almas, e especialmente para com os pobres pecadores. Oxal\u00e1 possam compreender que Eu sou para eles o melhor Pai, que por eles jorrou do Meu Cora\u00e7\u00e3o o Sangue e a \u00c1gua como de uma fonte transbordante de miseric\u00f3rdia. Para eles resido no Sacr\u00e1rio e como Rei de Miseric\u00f3rdia desejo conceder gra\u00e7as \u00e0s almas (...) Oh! como \u00e9 grande a indiferen\u00e7a das almas para com tanta bondade, para com tantas provas de amor. (...) para tudo t\u00eam tempo, apenas n\u00e3o t\u00eam tempo para vir buscar as Minhas gra\u00e7as (Di\u00e1rio, 367). \n \n Diário de Santa Faustina",

      "\n  Minha filha, se soubesses que grande m\u00e9rito e recompensas tem um s\u00f3 ato de amor puro para Comigo, morrerias de alegria. Digo-te, para que te unas continuamente Comigo pelo amor, porque \u00e9 esse o objetivo da vida de tua alma; esse ato \u00e9 um ato de vontade. Saiba que a alma pura \u00e9 humilde. Quando te rebaixas e te aniquilas diante da Minha majestade, \u00e9 ent\u00e3o que te persigo com Minhas gra\u00e7as, utilizo a onipot\u00eancia para te engrandecer. (Di\u00e1rio, 576) \n \n Diário de Santa Faustina",

      "\n  N\u00e3o deixes de ser boa quando perceberes que est\u00e3o abusando de tua bondade. Quando for necess\u00e1rio, Eu mesmo reclamarei por ti. S\u00ea grata pela menor gra\u00e7a Minha, porque essa gratid\u00e3o Me obriga a conceder-te novas gra\u00e7as. ( Di\u00e1rio, 1701) \n \n Diário de Santa Faustina",

      "\n  Escreve, Minha secret\u00e1ria, que sou mais generoso para com os pecadores, do que para com os justos. Foi por eles que desci \u00e0 Terra... por eles derramei o Meu Sangue. Que n\u00e3o tenham medo de se aproximar de Mim. S\u00e3o eles que mais necessitam da Minha miseric\u00f3rdia. (Di\u00e1rio, 1275) \n \n Diário de Santa Faustina",

      "\n  Pinta uma imagem de acordo como modelo que est\u00e1s vendo, com a inscri\u00e7\u00e3o: Jesus, eu confio em V\u00f3s. Desejo que esta imagem seja venerada, primeiramente, na vossa capela e, depois, no mundo inteiro. Prometo que a alma que venerar esta imagem n\u00e3o perecer\u00e1. Prometo tamb\u00e9m, j\u00e1 aqui na Terra, a vit\u00f3ria sobre os inimigos e, especialmente, na hora da morte. (...) Quero que essa imagem, que pintar\u00e1s com o pincel, seja benta solenemente no primeiro domingo depois da P\u00e1scoa, e esse domingo deve ser a Festa da Miseric\u00f3rdia. Desejo que os sacerdotes anunciem essa Minha grande miseric\u00f3rdia para com as almas pecadoras (Di\u00e1rio, 47-49 \n \n Diário de Santa Faustina",

      "\n  Desejo que a Festa da Miseric\u00f3rdia seja ref\u00fagio e abrigo para todas as almas, especialmente para os pecadores. (...). Derramo todo um mar de gra\u00e7as sobre as almas que se aproximam da fonte da Minha miseric\u00f3rdia. A alma que se confessar e comungar alcan\u00e7ar\u00e1 o perd\u00e3o das culpas e das penas. Nesse dia, est\u00e3o abertas todas as comportas divinas, pelas quais fluem as gra\u00e7as. Que nenhuma alma tenha medo de se aproximar de Mim, ainda que seus pecados sejam como o escarlate \n (Di\u00e1rio, 699). \n \n Diário de Santa Faustina",

      "\n Por ele [o Ter\u00e7o da Divina Miseric\u00f3rdia] conseguir\u00e1s tudo, se o que pedires estiver de acordo com a Minha vontade\u201d (Di\u00e1rio, 1731). \n \n Diário de Santa Faustina",

      "\n A fonte da Minha miseric\u00f3rdia foi na cruz aberta com a lan\u00e7a para todas as almas, \u2212 n\u00e3o exclu\u00ed a ningu\u00e9m\u201d (Di\u00e1rio, 1182). \n \n Diário de Santa Faustina",

      "\n Aos sacerdotes que proclamarem e glorificarem a Minha miseric\u00f3rdia darei um poder extraordin\u00e1rio, ungindo as suas palavras, e tocarei os cora\u00e7\u00f5es daqueles a quem falarem\u201d (Di\u00e1rio, 1521). \n \n Diário de Santa Faustina",

      "\n Deves mostrar-te misericordiosa com os outros, sempre e em qualquer lugar. Tu n\u00e3o podes te omitir, desculpar-te ou justificar-te. Eu te indico tr\u00eas maneiras de praticar a miseric\u00f3rdia para com o pr\u00f3ximo: a primeira \u00e9 a a\u00e7\u00e3o, a segunda a palavra e a terceira a ora\u00e7\u00e3o. Nesses tr\u00eas graus repousa a plenitude da miseric\u00f3rdia, pois constituem uma prova irrefut\u00e1vel do amor por Mim. \u00c9 deste modo que a alma glorifica e honra a Minha miseric\u00f3rdia\u201d (Di\u00e1rio, 742). \n \n Diário de Santa Faustina",

      "\n Deus est\u00e1 exigindo que haja uma Congrega\u00e7\u00e3o que proclame ao mundo a miseric\u00f3rdia de Deus e que a pe\u00e7a para o mundo\u201d (Di\u00e1rio, 436). \n \n Diário de Santa Faustina",

      "\n Incessantemente pedir\u00e3o a miseric\u00f3rdia de Deus para si mesmas e para todo o mundo, e toda obra de caridade ser\u00e1 decorrente do amor de Deus, do qual est\u00e3o embebidas. Procurar\u00e3o se familiarizar com esse grande atributo de Deus e viver com ele e esfor\u00e7ar-se para que outros o conhe\u00e7am e confiem na bondade de Deus\u201d (Di\u00e1rio, 664). \n \n Diário de Santa Faustina",

      "\n ...que todas as vezes que ouvires o bater do rel\u00f3gio, \u00e0s tr\u00eas horas da tarde, deves mergulhar toda na Minha miseric\u00f3rdia, adorando-A e glorificando-A. Implora a onipot\u00eancia dela em favor do Mundo inteiro e especialmente dos pobres pecadores, (...) Nessa hora, conseguir\u00e1s tudo para ti e para os outros. Nessa hora, realizou-se a gra\u00e7a para todo o Mundo: a miseric\u00f3rdia venceu a justi\u00e7a (...) procura rezar, nessa hora, a Via-sacra e, se n\u00e3o puderes fazer a Via-sacra, entra, ao menos por um momento, na capela e adora o Meu Cora\u00e7\u00e3o, que est\u00e1 cheio de miseric\u00f3rdia no Sant\u00edssimo Sacramento. Se n\u00e3o puderes sequer ir \u00e0 capela, recolhe-te em ora\u00e7\u00e3o onde estiveres, ainda que seja por um breve momento. Exijo honra \u00e0 Minha miseric\u00f3rdia de toda criatura\u201d (Di\u00e1rio, 1572). \n \n Diário de Santa Faustina"

  };

  /**
   * Without this declaration the compiler would add a default constructor with the class's package
   * access, and code in the package could then create instances that hold no state of their own.
   * Declaring it private and empty leaves the static array as the only way to use the type. The
   * array is filled during class initialization, so calling this constructor would add nothing to
   * it.
   */
  private Mensagens() {}
}
